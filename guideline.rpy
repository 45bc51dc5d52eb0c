<Project name="Guideline">
	<Package name="Uses">
		<Actor name="Driver"/>
		<Actor name="Pilot" description="Flies the plane"/>
		<UseCase name="Drive"/>
		<UseCaseDiagram name="ucdEmpty"/>
	</Package>
	<Package name="Design">
		<Class name="TopLevel"/>
		<Class id="motor" name="Motor">
			<Attribute name="rpm"/>
			<Operation name="stop" description="Stops the motor"/>
			<Operation name="run"/>
			<Statechart name="stcMotor"><GraphNode/></Statechart>
			<ActivityDiagram name="adMotor">
				<Swimlane name="slNone"/>
				<Swimlane name="slMotor" represents="motor"/>
			</ActivityDiagram>
		</Class>
		<Class name="Gear" description="Turns the wheels"/>
		<Event name="evGo"/>
		<Event name="evStop" description="Stops all"/>
		<ObjectModelDiagram name="omdDesign"><GraphEdge/></ObjectModelDiagram>
	</Package>
	<Package name="Reqs">
		<Requirement name="REQ1" requirementID="R-1"/>
		<Requirement name="REQ2" specification="The motor shall stop"/>
	</Package>
</Project>
