<?xml version="1.0" encoding="UTF-8"?>
<!-- Sample project for the Rhapsody stand-in (see README): a model file read by stubs/com/telelogic/rhapsody/core -->
<Project name="Sample" language="C++" description="A small model to try the checks on">
	<Package name="Design" description="Structure of the controller">
		<Interface id="iCmd" name="iCommands">
			<EventReception name="evStart" event="evStart"/>
		</Interface>
		<Interface name="iSpare"/>
		<Event id="evStart" name="evStart"/>
		<Event id="evStop" name="evStop"/>
		<Class name="Controller" description="Runs the machine">
			<Attribute name="speed" type="tInt"/>
			<Operation name="start" body="speed = 1&#10;run()"/>
			<Operation name="2go" body="speed = 2;"/>
			<EventReception name="evStart" event="evStart"/>
			<Port name="pCmd" providedInterfaces="iCmd" isBehavioral="1"/>
			<Port name="pSpare"/>
		</Class>
		<Class name="Logger"/>
		<Class id="tInt" name="Int"/>
		<ObjectModelDiagram name="Overview"/>
	</Package>
	<Package name="Requirements">
		<Requirement name="REQ1" requirementID="R-1" specification="The controller shall start on evStart"/>
		<Requirement name="REQ2"/>
	</Package>
	<Component name="DefaultComponent" isSeparateSaveUnit="1" filename="DefaultComponent.cmp"/>
</Project>
